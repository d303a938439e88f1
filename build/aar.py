#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (run from the project root).

Maven puts no AAR on a class path. This unpacks the AARs that maven-dependency-plugin copied to
target/aar-libs/main (compile) and target/aar-libs/test (all scopes): the classes of the main ones
go into target/classes, those of the test-only ones into target/test-classes. Then it compiles the
resources with Debian's aapt: the app's, the stand-ins' and those of every main AAR, writing the R
classes to target/generated-sources/r and the resource APK to target/resources.ap_.
"""
import io
import os
import re
import subprocess
import sys
import zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def aars(folder):
    """The AARs of one folder."""
    path = os.path.join(TARGET, "aar-libs", folder)
    return sorted(os.listdir(path)) if os.path.isdir(path) else []


def extract_jar(data, dest):
    """Writes the classes of a jar (given as bytes) under dest."""
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.filename.endswith(".class"):
                jar.extract(entry, dest)


def unpack(name, folder, classes):
    """Unpacks one AAR to target/aar/NAME and its classes (classes.jar, libs/*.jar) into classes."""
    aar = os.path.join(TARGET, "aar-libs", folder, name)
    out = os.path.join(TARGET, "aar", name[:-len(".aar")])
    with zipfile.ZipFile(aar) as z:
        for entry in z.infolist():
            if entry.filename.endswith(".jar"):
                if entry.filename == "classes.jar" or entry.filename.startswith("libs/"):
                    extract_jar(z.read(entry), classes)
            else:
                z.extract(entry, out)
    return out


def manifest_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package\s*=\s*"([^"]+)"', f.read()).group(1)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = aars("main")
    res_dirs, packages = [], []
    for name in main_aars:
        folder = unpack(name, "main", classes)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            package = manifest_package(folder)
            if package not in packages:
                packages.append(package)
    for name in aars("test"):
        if name not in main_aars:
            unpack(name, "test", test_classes)

    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
               "-M", "src/main/AndroidManifest.xml"]
    for res in ["src/main/res", "stubs/res"] + res_dirs:
        if os.path.isdir(res):
            command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    command += ["-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_")]
    return subprocess.call(command)


if __name__ == "__main__":
    sys.exit(main())
