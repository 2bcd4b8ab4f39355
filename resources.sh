#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes into target/classes, links all resources with aapt2 into
# target/resources.ap_ with the R sources, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res/android/res/values" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

# framework-res.apk is API 29; androidx.core uses android:attr/lStar (API 31), id from android-all's android.R$attr.
echo '<manifest package="android"/>' > "$t/aar-res/android/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101055b"/></resources>' > "$t/aar-res/android/res/values/public.xml"
aapt2 compile --dir "$t/aar-res/android/res" -o "$t/aar-res/android.zip"
aapt2 link -o "$t/aar-res/android.apk" --manifest "$t/aar-res/android/AndroidManifest.xml" "$t/aar-res/android.zip"

libs=() packages=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    if [ -d "$d/res" ]; then
        aapt2 compile --dir "$d/res" -o "$d/res.zip"
        libs+=(-R "$d/res.zip")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt2 compile --dir src/main/res -o "$t/aar-res/app.zip"
aapt2 link -o "$t/resources.ap_" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    -I "$t/aar-res/android.apk" -I /usr/share/android-framework-res/framework-res.apk \
    "${libs[@]}" -R "$t/aar-res/app.zip" --java "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.melvetor.novelfifteen
PROPS
