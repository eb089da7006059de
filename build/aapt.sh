#!/usr/bin/env bash
# Compiles src/main/res and the AARs' res/ with Debian's aapt against Debian's framework-res.apk:
# R classes with final ids (app and each library package), the resource package, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out/test-classes/com/android/tools"
args=() pkgs=()
mkdir -p "$out/aar-classes"
for f in "$out"/aar/*.aar; do
  d=${f%.aar}
  [ "$d/AndroidManifest.xml" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$out/aar-classes" && jar xf "$d/classes.jar")
  touch "$d/AndroidManifest.xml"
done
for aar in "$out"/aar/*/; do
  aar=${aar%/}
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && [ -d "$aar/res" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.lorrinor.ledati
PROPS
