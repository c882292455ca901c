#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar, puts its classes on the class path
# (target/classes) and compiles the app's resources with the AARs' by Debian's aapt: R for the
# app and each library package, and target/resources.ap_, which Robolectric loads.
set -euo pipefail
t=target
rm -rf "$t/aars" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/assets" "$t/classes" "$t/generated-sources/r" "$t/generated-resources/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aars/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' > /dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$t/assets/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
cp -r src/main/assets/. "$t/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$t/assets" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
here=$(pwd)
cat > "$t/generated-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$t/resources.ap_
android_custom_package=com.daldeto.broonline
P
