#!/usr/bin/env bash
# Run by pom.xml before compile: unpacks each AAR that maven-dependency-plugin copied to target/aar,
# puts its classes into target/classes, then links the app's resources with the AARs' through
# Debian's aapt into target/app.ap_ and R.java (also in each library's package, as their classes
# read their own R).
set -e
cd target
res=
packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -A ../src/main/assets -J generated-sources/r -F app.ap_
