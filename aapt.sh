#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes go onto the class path (test
# ones onto the test class path), their res to Debian's aapt, which makes R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
for scope in compile test; do
  out=target/classes
  [ $scope = test ] && out=target/test-classes
  mkdir -p $out
  for aar in target/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    [ $scope = test ] && continue
    # The androidx AARs that Play services brings repeat the support library's resources, which
    # aapt refuses; their R still comes from --extra-packages.
    [[ -d "$dir/res" && $aar != */androidx.* ]] && res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
