#!/usr/bin/env bash
# Does for Maven what the Android build would: unpacks each AAR, puts its classes on the compile and test
# classpaths (target/classes, target/test-classes), and packages the app's and the AARs' resources with
# Debian's aapt into the resource APK that Robolectric loads, with the R classes the libraries read.
set -euo pipefail
cd "$(dirname "$0")/.."
A=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A/aar" "$A/r" "$A/res-fixed" && mkdir -p "$A/aar" "$A/r" "$A/res-fixed" target/classes/META-INF target/test-classes/META-INF

# $1: the AAR, $2: where its classes go. Kotlin reads every META-INF/*.kotlin_module, so each keeps its own.
unpack() {
  local n d m
  n=$(basename "$1" .aar); d=$A/aar/$n
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] || return 0
  unzip -qo "$d/classes.jar" -x 'META-INF/*.kotlin_module' -d "$2"
  for m in $(unzip -Z1 "$d/classes.jar" | grep '^META-INF/.*\.kotlin_module$' || true); do
    unzip -p "$d/classes.jar" "$m" > "$2/META-INF/${n}_$(basename "$m")"
  done
}
for f in "$A"/aars/main/*.aar; do unpack "$f" target/classes; done
for f in "$A"/aars/all/*.aar; do
  [ -f "$A/aars/main/$(basename "$f")" ] || unpack "$f" target/test-classes
done

# Resources of the AARs whose own resources the app packages, with aapt 10's snags mended in a copy.
res_args=() packages=()
for f in "$A"/aars/main/*.aar; do
  d=$A/aar/$(basename "$f" .aar)/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    out=$A/res-fixed/$(basename "$d")
    cp -r "$d/res" "$out"
    find "$out" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res_args+=(-S "$out")
  fi
  # Library R classes: only for libraries that declare resources; coil.base and androidx.recyclerview are committed.
  if [ -s "$d/R.txt" ]; then
    case "$pkg" in com.solbedor.player|coil.base|androidx.recyclerview|"") ;; *) packages+=("$pkg") ;; esac
  fi
done

# aapt's copy of the manifest leaves out what API 29's framework doesn't know.
sed -e '/android:dataExtractionRules/d' src/main/AndroidManifest.xml > "$A/AndroidManifest.xml"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M "$A/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -F "$A/resources.ap_" -m -J "$A/r" --extra-packages "$extra" \
  --output-text-symbols "$A"
# The app's R.java is committed with its ids pinned by res/values/public.xml.
rm -f "$A/r/com/solbedor/player/R.java"
