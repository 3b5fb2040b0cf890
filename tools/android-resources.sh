#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar and
# target/test-aar, builds the asset databases from src/main/sql, makes every R class and the resource
# table with Debian's aapt, and writes the test config through which Robolectric finds the app.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar-unpacked" "$t/assets"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/assets"

res_args=()
packages=()
for kind in aar test-aar; do
  out="$t/classes"
  [ "$kind" = test-aar ] && out="$t/test-classes"
  for aar in "$t/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$t/aar-unpacked/$kind-$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ "$kind" = aar ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
      # aapt (v1) does not know the <id name="x"/> tag of newer AARs.
      find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
      res_args+=(-S "$dir/res")
    fi
  done
done

# The bundled databases: the fresh-install seed and the translation sources of the migrations.
cp -r "$base/src/main/assets/." "$t/assets/"
for db in questions thequestions thequestions_v8 thequestions_v9; do
  sqlite3 "$t/assets/$db.db" < "$base/src/main/sql/questions.sql"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$t/assets" \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=ru.oblazo
PROPS
