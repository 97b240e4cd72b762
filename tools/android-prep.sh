#!/usr/bin/env bash
# The Android half of the build, run by Maven in generate-sources (there is no Android Gradle plugin here):
# expands the AARs, puts their classes into the output folder, links the resources with Debian's aapt, writes the
# R classes, tells Robolectric where the manifest and the resource package are, and stages the listed sources.
# Usage: tools/android-prep.sh <build dir> <sources list>
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
B=$1
list=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars=$B/aars
classes=$B/classes
mkdir -p "$aars" "$classes"

unpack() { # archive, folder
  unzip -q -o "$1" -d "$2" 2>/dev/null || (mkdir -p "$2" && cd "$2" && jar xf "$1")
}

# 1. Expand each AAR once; its classes (with META-INF, which Kotlin needs for top-level functions) go to classes/.
for f in "$B"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$aars/$n
  [ -f "$classes/.aar-$n" ] && [ -d "$d" ] && continue
  rm -rf "$d"
  unpack "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unpack "$j" "$classes"
  done
  # aapt1 can't read some newer resource forms; mend the expanded copies
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$classes/.aar-$n"
done

# SmartRefreshLayout was never moved to AndroidX: point its support-library names at AndroidX.
java tools/Jetify.java tools/jetify-map.txt "$classes" com/scwang

# 2. Resources: the app's first, then every library's; R.txt gives the ids for the library R classes.
gen=$B/generated-sources/r
rm -rf "$gen" "$B/aapt-r"
mkdir -p "$gen" "$B/aapt-r"
res_args=(-S src/main/res)
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" -I "$framework" \
  -J "$B/aapt-r" --output-text-symbols "$B" -F "$B/resources.ap_"
python3 tools/gen-r.py "$B/R.txt" "$gen" "$aars" com.jallenia.base com.jallenia.ad com.qq.e

# 3. Robolectric reads these keys to find the manifest and the resource package.
mkdir -p "$B/generated-test-resources/aapt/com/android/tools"
cat > "$B/generated-test-resources/aapt/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.cstsringtone.flow
EOF

# 4. Stage the sources that the list names (files or folders under src/main/java or stubs, one a line, # for
#    comments) by package path, as Kotlin finds Java classes only in folders that match their package.
sel=$B/selected-src
rm -rf "$sel"
mkdir -p "$sel"
grep -v '^\s*\(#\|$\)' "$list" | while read -r p; do
  case "$p" in
    src/main/java|stubs) cp -rp "$p/." "$sel/" ;;
    src/main/java/*) (cd src/main/java && cp -rp --parents "${p#src/main/java/}" "$sel/") ;;
    stubs/*) (cd stubs && cp -rp --parents "${p#stubs/}" "$sel/") ;;
    *) echo "sources list: $p is not under src/main/java or stubs" >&2; exit 1 ;;
  esac
done
