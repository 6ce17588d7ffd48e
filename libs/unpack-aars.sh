#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files into target/aars/<artifact>/ (aapt reads the res
# folders there), and puts the contents of its classes.jar (and libs/*.jar) into target/classes.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars && mkdir -p aars classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aars/$n"
  for j in "aars/$n/classes.jar" "aars/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
  done
done
rm -f classes/META-INF/MANIFEST.MF
