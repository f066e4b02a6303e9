#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class paths, makes R.java with Debian's aapt (v1) for
# the app and for every AAR package, and writes the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=() packages=()

# $1: main or test; $2: the classes folder that gets each AAR's classes.jar
unpack() {
    for aar in "$t"/aar/$1/*.aar; do
        d=$t/aar/unpacked/$(basename "$aar" .aar)
        if [ ! -d "$d" ]; then
            mkdir -p "$d" "$2"
            (cd "$d" && jar xf "$aar")
            if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$d/classes.jar"); fi
        fi
        if [ "$1" = main ]; then
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"

# aapt writes no directory entries; without them AssetManager.list("") misses the PDF folder.
mkdir -p "$t/apk-dirs/assets/PDF"
(cd "$t/apk-dirs" && jar uMf "$t/resources.apk" assets)

mkdir -p "$t/test-classes/com/android/tools"
echo "android_resource_apk=$t/resources.apk" > "$t/test-classes/com/android/tools/test_config.properties"
