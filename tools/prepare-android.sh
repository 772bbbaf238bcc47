#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the AARs' classes on the class path, links the app's and the AARs'
# resources with Debian's aapt into R classes and an apk for Robolectric, and makes the key and hosts file through
# which runs reach the local HTTPS stand-in (stubs/stub/net/LocalHttpsServer.java).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
X=$T/aar-x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
    d=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$T/classes
    case $(basename "$aar") in androidx.test*) out=$T/test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 does not know AAPT2's <id name=".."/> in values
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.vr9.cv62.tvl
PROPS
echo "127.0.0.1 localhost $(hostname) www.speedtest.example www.baidu.com" > "$T/hosts"
if [ ! -f "$T/local-https.p12" ]; then
    keytool -genkeypair -alias local -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.speedtest.example \
        -ext SAN=dns:www.speedtest.example,dns:www.baidu.com -storetype PKCS12 \
        -keystore "$T/local-https.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
