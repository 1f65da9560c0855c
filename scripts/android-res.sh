#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin copied every runtime-scope AAR to target/aar/ and
# every test-only AAR to target/aar-test/.
#   $1 project dir  $2 build dir (target)  $3 framework-res.apk
#   $4 extra app packages that need their own R (colon separated, may be empty)
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; EXTRA_APP_PKGS=${4:-}

command -v aapt  >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

GEN=$OUT/generated-sources/r
ANDROID=$OUT/android
EXPLODED=$ANDROID/exploded
rm -rf "$GEN" "$EXPLODED"
mkdir -p "$GEN" "$EXPLODED" "$OUT/classes" "$OUT/test-classes"

# AAR res/ was written for aapt2; rewrite the aapt2-only forms that aapt (v1) rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (aapt: "already defined")
# and, outside values/, forward references "@id/x" -> "@+id/x" (aapt: "No resource found")
fix_res_for_aapt1() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -name '*.xml' -type f -not -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g'
  find "$1/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# 1. explode each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#    (runtime AARs) or target/test-classes (test-only AARs): both directories are
#    on Maven's compile/test class paths already.
explode() {  # $1 = dir of .aar files, $2 = where to explode them, $3 = class output dir
  local aar d j rc
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=$2/$(basename "$aar" .aar)
    rc=0; unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" >/dev/null 2>&1 || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "cannot unzip $aar" >&2; exit 1; }  # 11: a pattern matched nothing
    fix_res_for_aapt1 "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
  done
}
explode "$OUT/aar"      "$EXPLODED/main" "$OUT/classes"
explode "$OUT/aar-test" "$EXPLODED/test" "$OUT/test-classes"

# 2. resources: the app's res/ first (highest priority), then each AAR's res/ as overlay;
#    every AAR's package gets its own R (--extra-packages), as do the extra app packages.
# (the app's res/ gets the same aapt2->aapt rewrites, on a copy under target/)
rm -rf "$ANDROID/app"; mkdir -p "$ANDROID/app"; cp -r "$BASE/src/main/res" "$ANDROID/app/res"
fix_res_for_aapt1 "$ANDROID/app"
RES_ARGS=(-S "$ANDROID/app/res")
PKGS=()
for d in "$EXPLODED"/main/*; do
  m=$d/AndroidManifest.xml
  [ -f "$m" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  # a library whose R.txt is empty has no R class (its code references none)
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
[ -n "$EXTRA_APP_PKGS" ] && PKGS+=(${EXTRA_APP_PKGS//:/ })
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# the app's assets, then each AAR's (pdfbox-android's fonts and glyph lists)
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
for d in "$EXPLODED"/main/*/assets; do [ -d "$d" ] && ASSET_ARGS+=(-A "$d"); done
# pdf.js's built files, unpacked from its package by the pom, beside the viewer page (minified/build/)
[ -d "$ANDROID/pdfjs" ] && ASSET_ARGS+=(-A "$ANDROID/pdfjs")

AAPT=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -J "$GEN" --extra-packages "$EXTRA"
  -F "$ANDROID/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$ANDROID/aapt-command.txt"
"${AAPT[@]}"

# 3. hand the packaged resources to Robolectric (read by its DefaultManifestFactory)
APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PKG
PROPS
