#!/bin/sh
# Maven build step (generate-sources): merges the classes of every AAR in target/aar-files into
# target/classes, compiles the libraries' and the app's resources with Debian's aapt2, links them
# into target/resources.ap_ with the app's R, gives each library package a small R that extends the
# app's, and writes the config by which Robolectric finds the manifest and the resource apk.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.yangwei.filesmanager
R_DIR=$T/generated-sources/r
mkdir -p $T/aar $T/flat $T/classes $R_DIR
LIBS=""
PKGS=""
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    rm -rf "$d"/res/*-v3[0-9]
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x "module-info.class" "META-INF/versions/*" 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    [ -f $T/flat/"$n".flata ] || aapt2 compile --legacy --dir "$d/res" -o $T/flat/"$n".flata
    LIBS="$LIBS -R $T/flat/$n.flata"
  fi
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --legacy --dir src/main/res -o $T/flat/app.flata
# shellcheck disable=SC2086
aapt2 link --auto-add-overlay -I $FW --manifest src/main/AndroidManifest.xml $LIBS -R $T/flat/app.flata \
  -A src/main/assets --java $R_DIR -o $T/resources.ap_
APP_R=$R_DIR/$(echo $APP | tr . /)/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
CLASSES=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$APP_R")
for p in $(echo "$PKGS" | tr ' ' '\n' | sort -u); do
  [ "$p" = "$APP" ] && continue
  dir=$R_DIR/$(echo "$p" | tr . /)
  mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for c in $CLASSES; do echo "  public static class $c extends $APP.R.$c {}"; done
    echo "}"
  } > "$dir/R.java"
done
mkdir -p $T/test-classes/com/android/tools
{
  echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(pwd)/$T/resources.ap_"
  echo "android_custom_package=$APP"
} > $T/test-classes/com/android/tools/test_config.properties
