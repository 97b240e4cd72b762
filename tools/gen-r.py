#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt, as the Android Gradle plugin does: the app's package gets every symbol,
each library package (from its AAR's manifest) only the symbols of its own R.txt, and the extra packages named on the
command line (the maker's libraries, whose resources live in the app) every symbol.
Usage: gen-r.py <app R.txt> <output folder> <expanded AARs folder> [extra package ...]"""
import os, re, sys

APP = "com.cstsringtone.flow"


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(folder, package, keys, symbols):
    by_type = {}
    for key in sorted(keys):
        if key in symbols:
            by_type.setdefault(key[0], []).append(key[1])
    out = ["package %s;\n\npublic final class R {" % package]
    for rtype in sorted(by_type):
        out.append("  public static final class %s {" % rtype)
        for name in by_type[rtype]:
            jtype, value = symbols[(rtype, name)]
            if jtype == "int[]":
                value = "new int[] " + value
            out.append("    public static final %s %s = %s;" % (jtype, name, value))
        out.append("  }")
    out.append("}\n")
    target = os.path.join(folder, *package.split("."))
    os.makedirs(target, exist_ok=True)
    with open(os.path.join(target, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(out))


def main():
    app_txt, folder, aars = sys.argv[1:4]
    symbols = read_symbols(app_txt)
    write_r(folder, APP, symbols.keys(), symbols)
    for package in sys.argv[4:]:
        write_r(folder, package, symbols.keys(), symbols)
    packages = {}
    for name in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, name, "AndroidManifest.xml")
        rtxt = os.path.join(aars, name, "R.txt")
        if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        packages.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, keys in packages.items():
        if package != APP:
            write_r(folder, package, keys, symbols)


main()
