#!/usr/bin/env bash
# Unpacks the classes of every AAR the build names into target/classes and makes R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar
rm -rf "$out" && mkdir -p "$out" target/classes target/generated-sources/r
args=() packages=()
for aar in $(tr ':' ' ' < target/aars.txt); do
  dir=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*'
  done
  [[ -d $dir/res ]] && args+=(-S "$dir/res")
  [[ -s $dir/R.txt ]] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
IFS=:
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" \
  --extra-packages "${packages[*]}" -J target/generated-sources/r -F target/resources.ap_
