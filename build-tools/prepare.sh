#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied into target/aars, links their resources
# and the app's with aapt2 into target/resources.ap_ and R classes, and tells Robolectric where
# they are through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
work="$target/android"
classes="$target/classes"
testclasses="$target/test-classes"
framework=/usr/share/android-framework-res/framework-res.apk
rjava="$target/generated-sources/r"
mkdir -p "$work/aar" "$work/flat" "$classes" "$testclasses" "$rjava"

packages=()
overlays=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$work/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # androidx.test:monitor is needed by Robolectric alone: it goes on the test path only.
        out="$classes"
        case "$name" in monitor-*) out="$testclasses" ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
        fi
        touch "$dir/.done"
    fi
    [ -f "$work/flat/$name.zip" ] && overlays+=(-R "$work/flat/$name.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is part of the sources, with its ids pinned below.
    if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done

# Pin the ids that src/main/java/androidx/cardview/R.java gives, so its numbers match the link
# (a style's dots stand as underscores in R).
stable="$work/stable-ids.txt"
awk '/static final class/ { type=$5 }
     /public static final int [A-Za-z_]+ = [0-9]+;/ && type != "styleable" {
         name=$5; id=$7; sub(";", "", id); if (type == "style") gsub("_", ".", name); printf "com.valtevio.android:%s/%s = 0x%08x\n", type, name, id }' \
    "$base/src/main/java/androidx/cardview/R.java" > "$stable"

rm -f "$work/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    --stable-ids "$stable" --extra-packages "$extra" "${overlays[@]}" -R "$work/app.zip" -A "$base/src/main/assets" \
    --java "$rjava" -o "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.valtevio.android
PROPS
