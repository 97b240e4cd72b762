package unnamed

 /**
  * Seven-parameter function type that adds nothing beyond Invocable.
  */
 interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Invocable<R> {
}
