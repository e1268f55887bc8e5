#!/bin/sh
# Usage: aapt.sh BUILD_DIR R_PACKAGES RES_AARS
# Unpacks the AAR dependencies (copied to BUILD_DIR/aar by the build) into one jar of classes and
# their res/ folders, then has Debian's aapt compile src/main/res with them into R (for the app's
# packages and every library package with resources; the res of the libraries in RES_AARS is merged)
# and BUILD_DIR/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/../.."
B="$1"; shift
T="$B/aar"
rm -rf "$T/x" "$T/classes" "$T/res"
mkdir -p "$T/x" "$T/classes" "$T/res" "$T/jars" "$B/generated-sources/r"
res=""
pkgs="$1"
for a in "$T"/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p "$T/x/$n"
  unzip -qo "$a" -d "$T/x/$n" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$T/x/$n/classes.jar" "$T/x/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$T/x/$n/res" ] && [ -n "$(ls -A "$T/x/$n/res")" ]; then
    case " $2 " in *" $n "*) mv "$T/x/$n/res" "$T/res/$n"; res="$res -S $T/res/$n";; esac
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/x/$n/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
rm -rf "$T/classes/META-INF"
# the framework-res given to aapt (API 29) has no android:lStar, which androidx.core's res names
grep -rl 'android:lStar' "$T/res" | xargs -r sed -i '/android:lStar/d'
echo "${pkgs#:}" | tr : "\n" | sort -u | tr "\n" : > "$T/packages"
(cd "$T/classes" && jar cf ../jars/aar-classes.jar .)
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" \
  -F "$B/resources.ap_" --extra-packages "$(sed "s/:$//" "$T/packages")"
