#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the main and test class paths, and makes R with Debian's aapt for the app
# and every library package, plus the resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for scope in compile test; do
    dest="$t/classes"
    [ "$scope" = test ] && dest="$t/test-classes"
    for aar in "$t/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        d="$t/aar-unpacked/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
        done
        if [ "$scope" = compile ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$extra" -F "$t/resources.ap_"
echo "android_resource_apk=$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
