#!/usr/bin/env python3
"""Writes the app's bundled golf-club database, src/main/assets/gcinfos/yardage_gcinfo.raw.

The launch step LaunchItmeGcDBInit copies the asset to the app's yardage_gcinfo.db, which
ormlite/GcInfoOrmHelper then opens as version 7. The tables are the ones ormlite gives the
table classes (lower-cased class names, field names as columns, booleans as SMALLINT, a foreign
field as <field>_id): country, golfclub, course, hole, tee, plus Android's android_metadata.
The rows are the golf clubs of the server replacement's seed, stubs/host/resources/stubs/server/seed.json.

    python3 tools/make_gcinfo_db.py [seed.json] [output]
"""
import json
import os
import sqlite3
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SEED = os.path.join(ROOT, 'stubs/host/resources/stubs/server/seed.json')
OUT = os.path.join(ROOT, 'src/main/assets/gcinfos/yardage_gcinfo.raw')
VERSION = 7  # GcInfoOrmHelper.DATABASE_VERSION

SCHEMA = [
    'CREATE TABLE `android_metadata` (`locale` TEXT)',
    'CREATE TABLE `country` (`countrySeq` INTEGER , `countryCode` VARCHAR , `countryNameEng` VARCHAR , '
    '`countryNameKor` VARCHAR , `countryNameLocal` VARCHAR , PRIMARY KEY (`countrySeq`) )',
    'CREATE TABLE `golfclub` (`golfclubSeq` INTEGER , `countryCode` VARCHAR , `golfclubNameEng` VARCHAR , '
    '`golfclubNameLocal` VARCHAR , `stateEng` VARCHAR , `locationX` DOUBLE PRECISION , `locationY` DOUBLE PRECISION , '
    '`registDate` BIGINT , `modifyDate` BIGINT , `yardageModifyDate` BIGINT , `cityEng` VARCHAR , `status` INTEGER , '
    '`yardageStatus` INTEGER , `isSmartPin` SMALLINT , PRIMARY KEY (`golfclubSeq`) )',
    'CREATE TABLE `course` (`golfClub_id` INTEGER NOT NULL , `golfcourseSeq` INTEGER , `courseNameEng` VARCHAR , '
    '`courseNameLocal` VARCHAR , PRIMARY KEY (`golfcourseSeq`) )',
    'CREATE TABLE `hole` (`course_id` INTEGER NOT NULL , `golfholeSeq` BIGINT , `holeNumber` INTEGER , `par` INTEGER , '
    'PRIMARY KEY (`golfholeSeq`) )',
    'CREATE TABLE `tee` (`golfClub_id` INTEGER NOT NULL , `golfteeSeq` BIGINT , `teeName` VARCHAR , PRIMARY KEY (`golfteeSeq`) )',
]


def build(seed_path, out_path):
    with open(seed_path, encoding='utf-8') as f:
        seed = json.load(f)
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    tmp = out_path + '.tmp'
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    for stmt in SCHEMA:
        db.execute(stmt)
    db.execute('INSERT INTO android_metadata (locale) VALUES (?)', ('en_US',))
    for c in seed['countries']:
        db.execute('INSERT INTO country VALUES (?, ?, ?, ?, ?)',
                   (c['countrySeq'], c['countryCode'], c['countryNameEng'], c['countryNameKor'], c['countryNameLocal']))
    for g in seed['golfClubs']:
        db.execute('INSERT INTO golfclub VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)',
                   (g['golfclubSeq'], g['countryCode'], g['golfclubNameEng'], g['golfclubNameLocal'], g['stateEng'],
                    g['longitude'], g['latitude'], g['registDate'], g['modifyDate'], g['yardageModifyDate'],
                    g['cityEng'], g['status'], g['yardageStatus'], 1 if g['isSmartPin'] else 0))
        for t in g['tees']:
            db.execute('INSERT INTO tee VALUES (?, ?, ?)', (g['golfclubSeq'], t['golfteeSeq'], t['teeName']))
        for course in g['courses']:
            db.execute('INSERT INTO course VALUES (?, ?, ?, ?)',
                       (g['golfclubSeq'], course['golfcourseSeq'], course['courseNameEng'], course['courseNameLocal']))
            for h in course['holes']:
                db.execute('INSERT INTO hole VALUES (?, ?, ?, ?)',
                           (course['golfcourseSeq'], h['golfholeSeq'], h['holeNumber'], h['par']))
    # SQLiteOpenHelper compares user_version with the helper's version; a PRAGMA takes no bound
    # parameters, and VERSION is the int constant above.
    db.execute('PRAGMA user_version = %d' % int(VERSION))
    db.commit()
    db.execute('VACUUM')
    db.close()
    os.replace(tmp, out_path)


if __name__ == '__main__':
    build(sys.argv[1] if len(sys.argv) > 1 else SEED, sys.argv[2] if len(sys.argv) > 2 else OUT)
