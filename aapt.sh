# Unpacks the AARs into target/classes and links resources into R (target/r) and res.apk.
set -e
cd target
mkdir -p aar r classes/com/android/tools
for a in $(sed -n 's/.*=\(.*\.aar\)$/\1/p' deps); do
  d=aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res" && grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res -J r -F res.apk --extra-packages ${pkgs#:}
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/res.apk\n' >classes/com/android/tools/test_config.properties
