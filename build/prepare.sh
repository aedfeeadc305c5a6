#!/usr/bin/env bash
# Puts the AARs' classes on the class path, makes R and the resources apk with aapt, builds the JNI library.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/native
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=(); packages=()
for aar in $(tr ':' '\n' < $T/deps-test.txt | grep '\.aar$'); do
  dir=$T/aar/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    dest=$T/test-classes
    grep -q "$aar" $T/deps-main.txt && dest=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    done
  fi
  case "$aar" in */androidx/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I $FRAMEWORK -F $T/resources.ap_
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
if [ -f src/main/jni/jnicomment.c ]; then
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" src/main/jni/jnicomment.c -o $T/native/libjnicomment.so
fi
echo "$(grep -o '[^:]*\.jar' <(tr ':' '\n' < $T/deps-main.txt) | tr '\n' ':')$PWD/$T/classes" > $T/cp.txt
