#!/usr/bin/env bash
# The Android steps that Maven has no working plugin for here, run in generate-sources:
# - unpack each AAR of target/aars: classes.jar and libs/*.jar into target/classes, res/ into
#   target/libres/<aar>/x with the three edits Debian's aapt1 needs on library resources;
# - link the app's and the libraries' resources with aapt against API 29's framework-res:
#   R for the app and every library package, and target/app-res.apk that Robolectric reads;
# - copy the app's sources into target/generated-sources/app, less those in build/excluded.txt
#   (first-commit files that do not compile yet; README lists them with why);
# - make the certificate of the local server replacement (stubs/server) and its trust store.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/libres"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  d=$T/libres/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d/x"
    unzip -qo "$aar" -d "$d/x"
    [ -f "$d/x/classes.jar" ] && unzip -qo "$d/x/classes.jar" -d "$T/classes"
    for j in "$d"/x/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    if [ -d "$d/x/res" ]; then
      find "$d/x/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/<id name=("[^"]*")>([^<]*)<\/id>/<item type="id" name=$1>$2<\/item>/g' {} +
      find "$d/x/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/x/res" ] && [ -n "$(ls -A "$d/x/res")" ]; then res_args+=(-S "$d/x/res"); fi
  packages+=("$(grep -o 'package="[^"]*"' "$d/x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.lorlavik\.android$' | sort -u | paste -sd:)
printf '%s\n' "${res_args[@]}" "--extra-packages" "$extra" | paste -sd' ' > "$T/libres.args"

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res_args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I "$FW" -F "$T/app-res.apk"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app-res.apk
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.lorlavik.android
PROPS

rm -rf "$T/generated-sources/app" && mkdir -p "$T/generated-sources"
cp -r "$B/src/main/java" "$T/generated-sources/app"
{ grep -v '^\s*\(#\|$\)' "$B/build/excluded.txt" || true; } | while read -r f; do rm -f "$T/generated-sources/app/$f"; done

if [ ! -f "$T/stub-trust.p12" ]; then
  rm -f "$T/stub-server.p12"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$T/stub-server.p12" -storepass changeit -dname CN=localhost \
    -ext SAN=dns:www.cardshop.example,dns:upload.cardshop.example,dns:www.cardmaker.example,dns:api.openai.com,dns:localhost,ip:127.0.0.1 2>/dev/null
  keytool -exportcert -alias stub -keystore "$T/stub-server.p12" -storepass changeit -file "$T/stub-server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$T/stub-server.crt" -storetype PKCS12 \
    -keystore "$T/stub-trust.p12" -storepass changeit 2>/dev/null
fi
