#!/bin/sh
# Run by the build (pom.xml) in target/aar: unpacks each AAR, puts its classes in target/classes,
# and has Debian's aapt build the resource table (target/app.ap_) and the libraries' R classes.
set -e
mkdir -p ../classes ../r
res=''
pk=''
for a in *.aar; do
  d=${a%.aar}
  mkdir -p $d
  (cd $d && jar xf ../$a && cd ../../classes && jar xf ../aar/$d/classes.jar)
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt 1 reads neither <id name=…/> nor the API 31 attribute android:lStar.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' */res/values/values.xml
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $res -F ../app.ap_ -J ../r \
  --custom-package androidx.core --extra-packages "${pk#:}"
javac -nowarn -d ../classes $(find ../r -name R.java)
