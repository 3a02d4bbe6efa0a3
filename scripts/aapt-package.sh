#!/usr/bin/env bash
# Compiles Android resources with Debian's aapt (v1) inside the Maven build:
#   - R.java for the app package and for every AAR package that has resources (--extra-packages)
#   - a resource apk (resources.arsc + binary XML + assets) that Robolectric loads
# Usage: aapt-package.sh MANIFEST RES_DIR ASSETS_DIR AAR_DIR GEN_DIR RES_APK
#   The AARs' res/ folders are overlays after RES_DIR.
set -euo pipefail
manifest=$1 res=$2 assets=$3 aars=$4 gen=$5 apk=$6
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$apk")
# The first -S wins: the app's own res first, the AARs' res/ after it as overlays.
[ -d "$res" ] && args+=(-S "$res")
[ -d "$assets" ] && args+=(-A "$assets")
extra=(com.talrivel.player) seen=" "   # the player code uses its own com.talrivel.player.R
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  r=$d/res
  # androidx.* res clash with the support library's in aapt (fontStyle, showAsAction...): their R
  # classes are filled from the support resources of the same names
  if [[ $(basename "$d") != androidx.* ]] && [ -d "$r" ] && [ -n "$(ls -A "$r")" ]; then
    # skip a res/ identical to one already added (support constraint-layout 1.1.3 and
    # androidx constraintlayout 1.1.3 ship the same attrs; aapt would reject the enum attrs twice)
    sum=$(cd "$r" && find . -type f | LC_ALL=C sort | xargs sha1sum | sha1sum | cut -c1-40)
    if [[ $seen != *" $sum "* ]]; then args+=(-S "$r"); seen+="$sum "; fi
  fi
  # library code refers to <its package>.R only if the library has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi
# up to date? same command as last time and no input newer than the apk
if [ -f "$apk" ] && [ -d "$gen" ] && [ "$(cat "$apk.cmd" 2>/dev/null)" = "${args[*]}" ] &&
   [ -z "$(find "$manifest" "$res" "$assets" "$aars" "$0" \
        -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"; exit 0
fi
rm -rf "$gen" "$apk.cmd"; mkdir -p "$gen" "$(dirname "$apk")"
echo "aapt ${args[*]}"
aapt "${args[@]}"
echo "${args[*]}" > "$apk.cmd"
