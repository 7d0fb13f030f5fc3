#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and has aapt make
# R (for the app and each AAR package) from src/main/res and the AARs' res. Run by the pom.
set -euo pipefail
base=$1; target=$2
res=$base/src/main/res; manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # folder of AARs, class folder
  for aar in "$1"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
      done
    fi
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

stamp=$target/resources.ap_
if [ -e "$stamp" ] && [ -z "$(find "$res" "$manifest" "$target/aars" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
args=(-S "$res"); pkgs=()
for dir in "$target/aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$stamp"
