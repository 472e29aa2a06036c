#!/usr/bin/env bash
# Run by Maven with the dependencies: puts the AARs' classes on the class path, and builds the resources
# into target/app.apk, for Robolectric, and their R classes with aapt.
set -e
cap=node_modules/@capacitor/android/capacitor/src/main
rm -rf target/{aar,gen,ids} && mkdir -p target/{aar,classes,ids/values}
cp -r $cap/java target/gen && cp -r stubs/. target/gen
# The resources take the ids of the committed R.java.
awk 'BEGIN {print "<resources>"} / class / {t = $5} / int / {n = $4; if (t == "style") gsub("_", ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 + 0 "\"/>"} END {print "</resources>"}' \
  src/main/java/org/lanrenix/wingbloom/R.java > target/ids/values/public.xml
res=(-S src/main/res -S target/ids -S $cap/res)
for f in "$@"; do
  [[ $f == */android-all-14-* ]] && android=$f
  [[ $f == *.aar ]] || continue
  d=target/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  [ -s "$d/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -d "$d/res" ] || continue
  # aapt takes no <id name=".."/> shorthand
  sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values*/*.xml 2>/dev/null || true
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $cap/assets -I "$android" \
  -J target/gen --custom-package com.getcapacitor.android --extra-packages "${packages#:}" -F target/app.apk
