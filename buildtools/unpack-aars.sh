#!/usr/bin/env bash
# Unpacks every AAR that the libs module copied: classes.jar and libs/*.jar into target/classes
# (so the reactor puts them on the class path), res/, AndroidManifest.xml and assets/ under
# target/aar/<name>/, then rewrites the resources into a form that aapt 1 reads.
set -euo pipefail
aars=$1; out=$2
rm -rf "$out/aar"; mkdir -p "$out/classes" "$out/aar"
for f in "$aars"/*.aar; do
  n=$(basename "$f" .aar); d="$out/aar/$n"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$out/classes" -x META-INF/MANIFEST.MF module-info.class 2>/dev/null || [ $? -eq 11 ]; }
  done
  rm -rf "$d/classes.jar" "$d/libs"
done
java "$(dirname "$0")/FixRes.java" "$out/aar"
