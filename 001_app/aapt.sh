#!/usr/bin/env bash
# Builds R.java (into target/src-main) and the resources APK (target/resources.ap_) with Debian's aapt from
# the app's res and each AAR's res, and writes the test_config.properties Robolectric reads them through.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
out=${1:-$app/target}
aars=$app/../libs/target/aars
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.snaptik5.videodownloader.nologo

# framework-res.apk is API 29: declare the newer framework attributes the libraries name.
rm -rf "$out/aar-res" "$out/extra-attrs"
mkdir -p "$out/aar-res" "$out/extra-attrs/res/values" "$out/src-main" "$out/assets"
cat > "$out/extra-attrs/res/values/attrs.xml" <<'XML'
<resources>
  <public type="attr" name="lStar" id="0x01010647"/>
  <attr name="lStar" format="float"/>
</resources>
XML
echo '<manifest package="android"/>' > "$out/extra-attrs/AndroidManifest.xml"
aapt package -f -x -M "$out/extra-attrs/AndroidManifest.xml" -S "$out/extra-attrs/res" -F "$out/extra.apk"

# Each AAR's res, rewritten into forms this older aapt reads.
S=() P=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$out/aar-res/$n"
  find "$out/aar-res/$n" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$out/aar-res/$n" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
  S+=(-S "$out/aar-res/$n")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# (aapt warns once per use of an attribute from extra.apk; those lines are dropped)
{ aapt package -f -m --auto-add-overlay \
  -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -I "$fw" -I "$out/extra.apk" -J "$out/src-main" -F "$out/resources.ap_" 2>&1; } | { grep -v 'is beyond type entryCount' || true; }

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=$pkg
PROPS
