#!/bin/bash
# Builds what the Android Gradle plugin would: AAR classes on the class path, R from the resources
# (Debian's aapt), and Robolectric's resource configuration. $1 = target dir, $2 = project dir.
set -euo pipefail
T="$1"; B="$2"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aapt"
# maven-dependency-plugin cannot unpack type aar, so each copied .aar is unzipped here
for scope in main test classes; do
  for a in "$T"/aars/$scope/*.aar; do
    [ -f "$a" ] || continue; d="${a%.aar}"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  done
done
# aapt v1 does not read some aapt2-era resource forms
python3 "$B/build-android/fix-aar-res.py" "$T/aars/main"
explode() { # unzip's code 11 only says that an excluded or asked-for name was absent
  unzip -qqo "$1" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  # kotlinc finds the libraries' top-level functions (viewModelScope, addCallback...) through these
  unzip -qqo "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
}
for j in "$T"/aars/main/*/classes.jar "$T"/aars/main/*/libs/*.jar; do [ -f "$j" ] && explode "$j" "$T/classes"; done
# classes only: the old support library's resources stay out of R (they would clash with androidx's)
for j in "$T"/aars/classes/*/classes.jar; do [ -f "$j" ] && explode "$j" "$T/classes"; done
for j in "$T"/aars/test/*/classes.jar "$T"/aars/test/*/libs/*.jar; do [ -f "$j" ] && explode "$j" "$T/test-classes"; done
RES=(); PKGS=()
for d in "$T"/aars/main/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
python3 "$B/build-android/merge-manifests.py" "$B/src/main/AndroidManifest.xml" "$T/aapt/AndroidManifest.xml" "$T"/aars/main/*/
# aapt v1 knows no res/navigation: the graphs go in as xml resources, and R.navigation names their ids
APPRES="$T/aapt/res"; rm -rf "$APPRES"; cp -r "$B/src/main/res" "$APPRES"
if [ -d "$APPRES/navigation" ]; then mkdir -p "$APPRES/xml"; mv "$APPRES"/navigation/*.xml "$APPRES/xml/"; rmdir "$APPRES/navigation"; fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/aapt/AndroidManifest.xml" -S "$APPRES" "${RES[@]}" \
  --extra-packages "$EXTRA" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
[ -d "$B/src/main/res/navigation" ] && python3 "$B/build-android/r-navigation.py" \
  "$T/generated-sources/r/es/selbezo/dgc/mobile/R.java" "$B/src/main/res/navigation"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar (every MaterialButton's colours); API 29's
# framework has no android:lStar, so fix-aar-res.py drops it: the field names the library's own lStar instead
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/(public static final int ColorStateListItem_lStar = ([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/' {} +
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/aapt/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=es.selbezo.dgc.mobile
PROPS
find "$T/generated-sources/r" -name '*.java' > "$T/aapt/r-sources.txt"
javac -nowarn --release 17 -encoding UTF-8 -d "$T/classes" @"$T/aapt/r-sources.txt"
