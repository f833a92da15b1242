#!/usr/bin/env bash
# Links the app's resources with every AAR's in one aapt 1 run: R.java for im.voyage.app and for
# each library package (agreeing ids) into GEN, and the resource APK that Robolectric reads.
# usage: aapt.sh ROOT LIBS_TARGET GEN APK
set -euo pipefail
root=$1; libs=$2; gen=$3; apk=$4
args=(-S "$root/src/main/res"); pkgs=()
for d in "$libs"/aar/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$gen" "$(dirname "$apk")"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  "${args[@]}" -I "$libs/android-all-link.jar" --extra-packages "$extra" -J "$gen" -F "$apk"
