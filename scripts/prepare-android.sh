#!/usr/bin/env bash
# Puts the AARs' classes on the class path and generates R with aapt (shared/NOTES.md, build recipe).
# Called by Maven (exec-maven-plugin, generate-sources) with the app's R packages as $1.
set -euo pipefail
T=target
PKGS="$1"
unpack() { # $1 aar folder, $2 classes folder
  for a in "$T/$1"/*.aar; do
    [ -f "$a" ] || continue
    d="$T/aar-x/$(basename "$a" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    echo "$d" >> "$T/aar-x/$1.list"
  done
}
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
rm -f "$T"/aar-x/*.list
unpack aar classes
unpack test-aar test-classes
RES=()
for d in $(cat "$T/aar-x/aar.list"); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
