#!/usr/bin/env bash
# Android resource step for a plain Maven build; pom.xml runs it (exec-maven-plugin) in generate-sources,
# after dependency:copy-dependencies has put the AAR files into target/aars and target/aars-test.
# Out: AAR classes.jar (+ libs/*.jar) unzipped into target/classes (test-scope AARs: target/test-classes)
#      target/generated-sources/r/**/R.java  app package + --extra-packages, constant ids
#      target/resources.ap_                  aapt-compiled resources + assets (Robolectric binary mode)
#      target/test-classes/com/android/tools/test_config.properties
# $1: packages of our own sources that use their own R besides the manifest package (a:b:c), may be empty.
# Needs the Debian packages aapt, android-framework-res and unzip.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/android-res.stamp
command -v aapt >/dev/null && [ -f $FRAMEWORK ] && command -v unzip >/dev/null ||
  { echo "android-res: needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

# Nothing changed since the last run: keep R.java untouched so javac has nothing to do.
if [ -f $STAMP ] && [ -f $T/resources.ap_ ] &&
   [ -z "$(find "$0" pom.xml src/main/AndroidManifest.xml src/main/res src/main/assets $T/aars $T/aars-test \
           -newer $STAMP 2>/dev/null | head -n 1)" ]; then
  echo "android-res: up to date"; exit 0
fi

rm -rf $T/aar $T/generated-sources/r $T/merged-assets
mkdir -p $T/aar $T/generated-sources/r $T/merged-assets $T/classes $T/test-classes/com/android/tools
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/

res=(-S src/main/res)          # first -S wins; the AARs' res come after as overlays
pkgs=()
[ -n "${1:-}" ] && IFS=: read -r -a pkgs <<< "$1"

explode() { # $1 dir of .aar files, $2 where their classes go, $3 main|test
  local a d j
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    [ "$3" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." $T/merged-assets/; fi
    # an R the AAR's bytecode uses: android/support/design/R$styleable -> android.support.design
    if [ -f "$d/classes.jar" ]; then
      while read -r p; do pkgs+=("$p"); done < <(unzip -p "$d/classes.jar" '*.class' 2>/dev/null |
        grep -aoE '([A-Za-z0-9_]+/)+R\$[a-z]+' | sed -e 's#/R\$.*##' -e 's#/#.#g' | grep -vx android | sort -u)
    fi
  done
}
explode $T/aars $T/classes main
explode $T/aars-test $T/test-classes test

app_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -n 1 | cut -d'"' -f2)
extra=$( (printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -) || true)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A $T/merged-assets \
  -I $FRAMEWORK -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F $T/resources.ap_
{ set +x; } 2>/dev/null

# Keys read by Robolectric 4.18.1 (DefaultManifestFactory): android_merged_manifest, android_resource_apk,
# android_custom_package. android_merged_assets is not read any more (assets come from the .ap_).
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=$app_pkg
PROPS
touch $STAMP
echo "android-res: R classes for $app_pkg${extra:+:$extra}"
