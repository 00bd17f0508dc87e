#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files, unzips its classes.jar onto the class path
# (androidx.test's monitor onto the test class path), then builds R (for the app and every library
# package) and the resource table with Debian's aapt from src/main/res and each AAR's res.
# Called by pom.xml: tools/aapt.sh <target dir>
set -euo pipefail
target=$1
aars=$target/aars
res=$target/aar-res
rm -rf "$aars" "$res" "$target/generated-sources/r"
mkdir -p "$aars" "$res" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
for f in "$target"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$aars/$n"
  dest=$target/classes
  case $n in monitor|espresso-*) dest=$target/test-classes ;; esac
  [ -f "$aars/$n/classes.jar" ] && unzip -q -o "$aars/$n/classes.jar" -d "$dest"
done
args=()
pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$res/$n"
    # aapt2-only forms that aapt can't read
    find "$res/$n" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#(<declare-styleable.*?</declare-styleable>)#my $b = $1; $b =~ s{<attr ([^>]*?)\s*format="[^"]*"([^>]*name="android:)}{<attr $1$2}g; $b =~ s{<attr (name="android:[^"]*")\s+format="[^"]*"}{<attr $1}g; $b#gse' {} +
    find "$res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
