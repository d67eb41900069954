#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by pom.xml through antrun):
#   resources <compile classpath> <framework-res.apk>  unpack the AARs, link resources with aapt, strip android-all
#   compile <compile classpath> <kotlinc classpath> <local repo>  Kotlin (Android Extensions) then javac
#   test  test-only AAR classes and Robolectric's test_config.properties
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
PKG=com.lanvalio.alpaca.app

unpack_aars() { # dir
  for aar in "$1"/*.aar; do
    d="${aar%.aar}"
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d"
  done
}

case "$1" in
resources)
  CP="$2"; FRAMEWORK="$3"
  unpack_aars $T/aars
  res=(); pkgs=()
  for d in $T/aars/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
  # The first commit keeps its own Manifest.java (permission constants).
  rm -f $T/generated-sources/r/com/lanvalio/alpaca/app/Manifest.java
  # android-all 15 carries Kotlin 1.9 metadata, which Kotlin 1.7.22 refuses: compile Kotlin against a copy without it.
  all=$(tr ':' '\n' <<<"$CP" | grep '/android-all-' | head -1)
  if [ ! -f $T/android-all-nokotlin.jar ]; then
    python3 - "$all" $T/android-all-nokotlin.jar <<'PY'
import sys, zipfile
src, dst = sys.argv[1:]
with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
    for i in zin.infolist():
        if i.filename.startswith('kotlin/') or (i.filename.startswith('META-INF/') and i.filename.endswith('.kotlin_module')):
            continue
        zout.writestr(i, zin.read(i))
PY
  fi
  # The AARs' classes, as a directory of their own for kotlinc (copied into target/classes after it).
  if [ ! -d $T/aar-classes ] || [ -n "$(find $T/aars -maxdepth 1 -newer $T/aar-classes -name '*.aar')" ]; then
    rm -rf $T/aar-classes; mkdir -p $T/aar-classes
    for j in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
      # exit 11: the jar has no META-INF to leave out
      unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' || [ $? -eq 11 ]
    done
  fi
  ;;
compile)
  CP="$2"; KOTLINC_CP="$3"; REPO="$4"
  libs=$(tr ':' '\n' <<<"$CP" | grep -v '/android-all-' | grep -v '\.aar$' | grep -v "/$T/classes\$" | paste -sd: -)
  srcs=(src/main/java)
  for s in stubs/*/; do [ "$s" = stubs/server/ ] || srcs+=("${s%/}"); done
  find "${srcs[@]}" $T/generated-sources/r \( -name '*.kt' -o -name '*.java' \) | sort > $T/sources.txt
  mkdir -p $T/classes
  stamp=$T/classes/.compiled
  # R is written anew at every build; it changes only with src/main/res and the manifest.
  if [ -f $stamp ] && [ -z "$(find "${srcs[@]}" src/main/res src/main/AndroidManifest.xml build -newer $stamp -print -quit)" ]; then
    echo "main classes up to date"; exit 0
  fi
  rm -rf $T/classes; mkdir -p $T/classes
  if grep -q '\.kt$' $T/sources.txt; then
    # android-all marks findViewById and the like with android.annotation.Nullable, which the SDK the app was
    # written against did not carry to the compiler: Kotlin is told to ignore those annotations.
    java -Xmx3g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
      -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xnullability-annotations=@android.annotation:ignore \
      -Xplugin="$REPO/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar" \
      -P plugin:org.jetbrains.kotlin.android:package=$PKG \
      -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res/" \
      -P plugin:org.jetbrains.kotlin.android:experimental=true \
      -cp "$libs:$T/android-all-nokotlin.jar:$T/aar-classes" -d $T/classes @$T/sources.txt
  fi
  grep '\.java$' $T/sources.txt > $T/sources.java || true
  if [ -s $T/sources.java ]; then
    all=$(tr ':' '\n' <<<"$CP" | grep '/android-all-' | head -1)
    javac -nowarn -Xlint:-options -encoding UTF-8 -source 8 -target 8 -d $T/classes \
      -cp "$T/classes:$libs:$all:$T/aar-classes" @$T/sources.java
  fi
  cp -rn $T/aar-classes/. $T/classes/
  touch $stamp
  ;;
test)
  unpack_aars $T/test-aars
  mkdir -p $T/test-classes/com/android/tools
  for j in $T/test-aars/*/classes.jar; do unzip -q -o "$j" -d $T/test-classes -x 'META-INF/*' || [ $? -eq 11 ]; done
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
  ;;
esac
