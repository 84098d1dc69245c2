#!/usr/bin/env bash
# Packages src/main/res with aapt2, keeping every id of R.java, and points Robolectric at the result.
# Usage: bash link-resources.sh ANDROID_ALL_JAR MONITOR_AAR
# Also puts the classes of androidx.test:monitor, an AAR that Maven leaves off the class path, in target/monitor.
set -euo pipefail
out=target/res
mkdir -p "$out" target/test-classes/com/android/tools
awk '/final class/ { type = $5 }
     /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
                    printf "com.selnera.app:%s/%s = 0x%08x\n", type, name, $6 }' \
  src/main/java/com/selnera/app/R.java > "$out/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$out/compiled.zip"
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids "$out/stable-ids.txt" \
  -o "$out/app.ap_" "$out/compiled.zip"
echo "android_resource_apk=$PWD/$out/app.ap_" > target/test-classes/com/android/tools/test_config.properties
(mkdir -p target/monitor && cd target/monitor && jar xf "$2" classes.jar)
