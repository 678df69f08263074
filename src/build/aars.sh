#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files: its classes go into target/classes (javac and the
# tests see them), its res/ to aapt. Then makes R, for the app and for each AAR's package, and the binary
# resources Robolectric reads, with Debian's aapt. Called by the pom in generate-sources.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target/aars target/classes target/generated-sources/r
res=() packages=()
for file in target/aar-files/*.aar; do
  aar=target/aars/$(basename "$file" .aar)
  if [ ! -d "$aar" ]; then
    unzip -q -o "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d target/classes
    done
  fi
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  package=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed com.branotor.client.Manifest is the app's; aapt's copy of it would be a duplicate class.
rm -f target/generated-sources/r/com/branotor/client/Manifest.java
