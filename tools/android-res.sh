#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin, generate-sources) after
# maven-dependency-plugin has copied the AAR dependencies into target/aars/ (test-only
# ones into target/aars-test/).
#  1. aapt (Debian's aapt 10, API 29 framework-res) compiles app + library res into
#     target/app.ap_ and the app's R.java; lib-r.pl writes each library's R.java
#     (symbols from its R.txt, ids from the app's) -- library res first made
#     digestible for aapt 10 by aapt1-fixup.pl;
#  2. R classes are compiled and the AARs' classes.jar unzipped into target/classes
#     (test-only AARs: target/test-classes): Maven never puts an .aar on a class path;
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric
#     where the manifest and the resource apk are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $framework ]; then   # fresh machine: Debian packages
  [ "$(id -u)" = 0 ] || { echo "android-res.sh: apt-get install aapt android-framework-res" >&2; exit 1; }
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi

shopt -s nullglob
rm -rf "$target/aar" "$target/aar-test"; mkdir -p "$target/aar" "$target/aar-test" "$target/test-classes"
for f in "$target"/aars/*.aar; do unzip -qo "$f" -d "$target/aar/$(basename "$f" .aar)"; done
for f in "$target"/aars-test/*.aar; do unzip -qo "$f" -d "$target/aar-test/$(basename "$f" .aar)"; done
res_args=() pkgs=()
for d in "$target"/aar/*/ "$target"/aar-test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && pkgs+=("$pkg=$d/R.txt")
done

# resource variants for API 30+ (values-v31, color-v31, ...) may use framework
# resources that framework-res.apk (API 29) lacks: drop them, the defaults remain
find "$target"/aar*/*/res -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?' -exec rm -rf {} +
# aapt2-only syntax and post-API-29 attributes -> aapt 10 (see aapt1-fixup.pl)
perl "$base/tools/aapt1-fixup.pl" "$target"/aar*/*/res
# pinview's cursorColor (reference|color) clashes with material's (color): keep material's format
sed -i 's#<attr format="reference|color" name="cursorColor"/>#<attr name="cursorColor"/>#' "$target"/aar/pinview-*/res/values/values.xml

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I $framework \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages unnamed -J "$target/generated-sources/r" -F "$target/app.ap_" --output-text-symbols "$target"

perl "$base/tools/lib-r.pl" "$target/R.txt" "$target/generated-sources/r" "${pkgs[@]}"
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" --release 17 -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)
for j in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do unzip -qo "$j" -d "$target/classes"; done
for j in "$target"/aar-test/*/classes.jar "$target"/aar-test/*/libs/*.jar; do unzip -qo "$j" -d "$target/test-classes"; done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
EOF
