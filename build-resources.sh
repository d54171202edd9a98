#!/usr/bin/env bash
# Android resource step for the Maven build (no Android Gradle plugin here):
# unpacks the AARs that maven-dependency-plugin copied to $OUT/aars (classes into $OUT/classes, res to $OUT/aar),
# runs Debian's aapt over the app's and the libraries' resources to write the R classes and the resource apk,
# and writes the test_config.properties through which Robolectric finds that apk and the manifest.
set -euo pipefail
OUT=$1
ROOT=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APK=$OUT/resources.ap_
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/aar" "$OUT/classes" "$GEN" "$OUT/test-classes/com/android/tools"

res_dirs=() packages=()
for aar in "$OUT"/aars/*.aar; do
  dir=$OUT/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 can't read some newer resource forms; rewrite them to forms it reads.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$OUT/classes"
  done
  if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

inputs=("$ROOT/src/main/res" "$ROOT/src/main/assets" "$ROOT/src/main/AndroidManifest.xml")
if [ ! -f "$APK" ] || [ -n "$(find "${inputs[@]}" -newer "$APK" 2>/dev/null | head -n 1)" ]; then
  rm -rf "$GEN" && mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${res_dirs[@]}" -A "$ROOT/src/main/assets" -I "$FRAMEWORK" \
    -J "$GEN" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$APK"
fi

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
EOF
