#!/bin/bash
# Unpacks each AAR (classes into target/classes, res into target/aar/NAME), then links the app's and
# every AAR's resources with aapt into R sources and a resource apk that Robolectric loads.
set -e
t=$1; cd "$(dirname "$0")"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res); pk=()
for a in "$t"/aar/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/$n"
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -q -o "$d/classes.jar" -x 'META-INF/*')
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
# The app's own R packages: every module imports its own R, all from this one resource table.
pk+=(com.bravero.account com.bravero.app com.bravero.base com.bravero.common com.bravero.common.imsdk
     com.bravero.common.videosdk com.bravero.module.info com.bravero.module.live com.bravero.module.settings
     com.bravero.module.wemedia com.bravero.resources)
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=com.bravero.bjtime\n' "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
