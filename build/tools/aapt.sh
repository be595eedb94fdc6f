#!/bin/bash
# Usage: aapt.sh <project root> <app target dir> <aar index.txt>...
# Links the app's res/ together with the res/ of every AAR (app first: it wins), with
# Debian's aapt against Debian's framework-res.apk (API 29), and writes:
#   <target>/generated-sources/r/**/R.java   R of the app and of every library package
#   <target>/resources.ap_                   compiled resources (resources.arsc + res/ + binary manifest)
#   <target>/test-classes/com/android/tools/test_config.properties  -> read by Robolectric
set -euo pipefail
APP=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd); shift 2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$APP/src/main/AndroidManifest.xml
# aapt links against API 29 resources, which lack android:dataExtractionRules (API 31): it gets a copy
# without that attribute; Robolectric reads the manifest itself.
mkdir -p "$T/aapt-manifest"; sed '/android:dataExtractionRules=/d' "$MANIFEST" > "$T/aapt-manifest/AndroidManifest.xml"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T/generated-sources/r" "$T/lib-res"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([A-Za-z0-9_.]*\).*/\1\/\2/p' | sort -u > "$T/framework-names.txt"
S=(-S "$APP/src/main/res"); PKGS=()
for idx in "$@"; do
  [ -f "$idx" ] || continue
  while read -r dir pkg; do
    fixed="$T/lib-res/$(basename "$dir")"
    python3 "$(dirname "$0")/sanitize-res.py" "$dir/res" "$fixed" "$T/framework-names.txt"
    S+=(-S "$fixed"); PKGS+=("$pkg")
  done < "$idx"
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$APP/src/main/assets" ] && ASSETS=(-A "$APP/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/aapt-manifest/AndroidManifest.xml" -I "$FRAMEWORK" "${S[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app's own R is the committed src/main/java/com/cynevex/app/R.java (its ids pinned by res/values/public.xml)
rm -f "$T/generated-sources/r/com/cynevex/app/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "aapt: $(( ${#S[@]} / 2 )) res dirs, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files -> $T/resources.ap_"
