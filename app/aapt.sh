#!/usr/bin/env bash
# Makes R.java for com.jalnovia.app, the packages whose code imports R, and each AAR's package,
# and the resource package (resources.ap_) that Robolectric loads.
# Usage: aapt.sh FRAMEWORK_RES_APK AAR_DIR TARGET_DIR
set -euo pipefail
framework=$1; aars=$2; target=$3
res=(-S src/main/res)
packages=app.framework.base:com.evledex.dzfs:com.app.jaf:evdezo.cc.ht30x:net.lanvevan.videocall
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ] && [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
mkdir -p "$target/generated-sources/r" src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
