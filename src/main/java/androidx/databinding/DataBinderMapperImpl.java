package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands every lookup on to the app's mapper
 * (and, through its collectDependencies, to the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Left package-private, which works because DataBindingUtil sits in the same package.
    addMapper(new com.evnelia.dudu.DataBinderMapperImpl());
  }
}
