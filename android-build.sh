#!/usr/bin/env bash
# Build step that Maven has no plug-in for: puts the AARs' classes on the class paths and
# runs Debian's aapt over the app's and the AARs' resources to make R and the resource apk.
# Called by the pom at generate-sources with the build directory as its argument.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# unzip AAR $1 once; extract its jars into class folder $2
unpack() {
  local aar="$1" into="$2" name dir
  name="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
  dir="$target/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$into" -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  echo "$dir"
}

main_aars="$(tr ':' '\n' < "$target/aars-main.txt" | grep . || true)"
res_args=()
packages=""
for aar in $main_aars; do
  dir="$(unpack "$aar" "$target/classes")"
  pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  # androidx AARs come only for utilcode's classes; their resources repeat the support library's
  case "$pkg" in androidx.*) continue;; esac
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then packages="$packages:$pkg"; fi
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt" | grep . || true); do
  echo "$main_aars" | grep -qxF "$aar" || unpack "$aar" "$target/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "com.galvero.baseproject$packages" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
