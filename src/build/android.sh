#!/bin/bash
# Build glue that Maven runs before compiling: unpacks the Android libraries (AARs) that the
# dependency plugin copied to target/aar, links the app's and the libraries' resources with Debian's
# aapt into R.java and a resources apk, and unpacks the libraries' classes into target/classes.
set -e
t=target a=target/aar
rm -rf $a/x && mkdir -p $a/x $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for f in $a/*.aar; do
  d=$a/x/$(basename $f .aar)
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  [ -f $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  # The old support libraries' resources clash with androidx core's; their R classes still come
  # from --extra-packages.
  [ -d $d/res ] && [[ $f != */com.android.support.* ]] && res+=(-S $d/res)
done
for j in $a/*.jar; do unzip -qo $j -d $t/classes; done
rm -rf $t/classes/META-INF
# aapt v1 rejects some library files as shipped: <id/> elements, ids used before they are
# declared, and android:* attributes given a format again.
sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' $a/x/*/res/values/values.xml
sed -i 's/"@id\//"@+id\//g' $a/x/*/res/layout*/*.xml
sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $a/x/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J $t/generated-sources/r -F $t/resources.ap_
# Robolectric finds the manifest and the resources apk through this file on the test class path.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lantanor.calendar\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
