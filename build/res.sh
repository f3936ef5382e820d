#!/usr/bin/env bash
# Unpacks the AARs onto the class path and links the app's and the libraries' resources with aapt (R and target/resources.ap_).
set -e
S=(-S src/main/res); P=(com.welbemex.beacon)
for f in target/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -name "*.xml" -path "*layout*" -exec sed -i -E "s#\"@id/#\"@+id/#g; /barrierMargin/d" {} +
    S+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && P+=("$p")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r --custom-package welbemex.tordelor \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=target/resources.ap_\nandroid_merged_manifest=src/main/AndroidManifest.xml\nandroid_custom_package=welbemex.tordelor\n' > target/test-classes/com/android/tools/test_config.properties
