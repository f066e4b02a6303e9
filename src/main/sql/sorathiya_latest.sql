-- The database file that DataBaseHelper copies, sorathiya_latest.sqlite, is made from this file:
--   sqlite3 sorathiya_latest.sqlite < src/main/sql/sorathiya_latest.sql
-- The fragments read some columns by position under SELECT *, so the column order matters:
-- member_master 3-5 fname, mname, lname, 6 mobileno1, 9 head ("Yes" for the member whose number a
-- family row shows), 16 designation. parivar_master 0 parivar_id, 1 parivar_name, 7 status.
-- city, business and study 0 id, 1 name, 2 status. A member without a number has '' in mobileno1.
-- The gallery table is read by the API server alone. Each statement ends a line with a semicolon.

CREATE TABLE city (cityid INTEGER PRIMARY KEY, name TEXT, status TEXT);
CREATE TABLE zone (zoneid INTEGER PRIMARY KEY, name TEXT, status TEXT);
CREATE TABLE business (businessid INTEGER PRIMARY KEY, name TEXT, status TEXT);
CREATE TABLE study (studyid INTEGER PRIMARY KEY, name TEXT, status TEXT);
CREATE TABLE parivar_master (parivar_id INTEGER PRIMARY KEY, parivar_name TEXT, address TEXT,
    cityid INTEGER, zoneid INTEGER, area TEXT, pincode TEXT, status TEXT);
CREATE TABLE member_master (member_id INTEGER PRIMARY KEY, parivar_id INTEGER, relation TEXT,
    fname TEXT, mname TEXT, lname TEXT, mobileno1 TEXT, mobileno2 TEXT, dob TEXT, head TEXT,
    blood_group TEXT, business INTEGER, education INTEGER, status TEXT, main_committee TEXT,
    arthik_committee TEXT, designation TEXT, desi_sort_no INTEGER, zone_mantri TEXT,
    zoneid_mantri INTEGER);
CREATE TABLE gallery (galleryid INTEGER PRIMARY KEY, title TEXT, image TEXT, status TEXT);

INSERT INTO city VALUES (1, 'અમરેલી', 'Active');
INSERT INTO city VALUES (2, 'સુરત', 'Active');
INSERT INTO city VALUES (3, 'જુનાગઢ', 'Inactive');

INSERT INTO zone VALUES (1, 'વરાછા', 'Active');
INSERT INTO zone VALUES (2, 'કતારગામ', 'Active');
INSERT INTO zone VALUES (3, 'અડાજણ', 'Inactive');

INSERT INTO business VALUES (1, 'હીરા ઉદ્યોગ', 'Active');
INSERT INTO business VALUES (2, 'ખેતી', 'Active');
INSERT INTO business VALUES (3, 'કાપડ', 'Inactive');

INSERT INTO study VALUES (1, 'સ્નાતક', 'Active');
INSERT INTO study VALUES (2, 'ધોરણ ૧૨', 'Active');
INSERT INTO study VALUES (3, 'ડિપ્લોમા', 'Inactive');

INSERT INTO parivar_master VALUES (1, 'રમેશભાઈ જીવરાજભાઈ સોરઠીયા', '12, શ્યામ નગર, વરાછા રોડ', 1, 1, 'વરાછા', '395006', 'Active');
INSERT INTO parivar_master VALUES (2, 'મનસુખભાઈ ભીખાભાઈ સોરઠીયા', '7, ગોકુલ ધામ, કતારગામ', 1, 2, 'કતારગામ', '395004', 'Active');
INSERT INTO parivar_master VALUES (3, 'દિનેશભાઈ લાલજીભાઈ સોરઠીયા', '3, સરદાર ચોક, વરાછા', 1, 1, 'વરાછા', '395006', 'Inactive');
INSERT INTO parivar_master VALUES (4, 'વિપુલભાઈ ધીરુભાઈ સોરઠીયા', '21, સીતા નગર, વરાછા', 2, 1, 'વરાછા', '395006', 'Active');
INSERT INTO parivar_master VALUES (5, 'હરેશભાઈ મોહનભાઈ સોરઠીયા', '9, વેદ રોડ, કતારગામ', 3, 2, 'કતારગામ', '395004', 'Active');

INSERT INTO member_master VALUES (1, 1, 'પોતે', 'રમેશ', 'જીવરાજ', 'સોરઠીયા', '9825012345', '', '12-05-1970', 'Yes', 'A+', 1, 1, 'Active', 'Main Committee', 'Arthik Committee', 'પ્રમુખ', 1, 'Yes', 1);
INSERT INTO member_master VALUES (2, 1, 'પત્ની', 'ગીતા', 'રમેશ', 'સોરઠીયા', '', '', '20-08-1974', 'No', 'A+', 2, 1, 'Active', '', '', '', 0, 'No', 0);
INSERT INTO member_master VALUES (3, 1, 'પુત્ર', 'કિશન', 'રમેશ', 'સોરઠીયા', '9825054321', '', '15-01-1998', 'No', 'B+', 1, 1, 'Active', 'Main Committee', '', 'ઉપપ્રમુખ', 2, 'No', 0);
INSERT INTO member_master VALUES (4, 1, 'પુત્રી', 'નેહા', 'રમેશ', 'સોરઠીયા', '9825000004', '', '02-11-2000', 'No', 'A+', 1, 1, 'Inactive', 'Main Committee', 'Arthik Committee', 'મંત્રી', 3, 'Yes', 2);
INSERT INTO member_master VALUES (5, 2, 'પોતે', 'મનસુખ', 'ભીખા', 'સોરઠીયા', '', '', '01-06-1965', 'Yes', 'O+', 2, 2, 'Active', 'Main Committee', 'Arthik Committee', 'ઉપપ્રમુખ', 2, 'Yes', 2);
INSERT INTO member_master VALUES (6, 2, 'પત્ની', 'હંસા', 'મનસુખ', 'સોરઠીયા', '9898011111', '', '10-03-1968', 'No', 'A+', 1, 2, 'Active', '', '', '', 0, 'No', 0);
INSERT INTO member_master VALUES (7, 3, 'પોતે', 'દિનેશ', 'લાલજી', 'સોરઠીયા', '9898022222', '', '05-09-1972', 'Yes', 'A+', 1, 1, 'Active', '', '', '', 0, 'No', 0);
INSERT INTO member_master VALUES (8, 4, 'પોતે', 'વિપુલ', 'ધીરુ', 'સોરઠીયા', '9712033333', '', '18-12-1975', 'Yes', 'B+', 2, 2, 'Active', 'Main Committee', '', 'મંત્રી', 3, 'Yes', 3);
INSERT INTO member_master VALUES (9, 4, 'પુત્ર', 'જય', 'વિપુલ', 'સોરઠીયા', '9712044444', '', '22-07-2001', 'No', 'O+', 3, 1, 'Active', '', '', '', 0, 'No', 0);
INSERT INTO member_master VALUES (10, 5, 'પોતે', 'હરેશ', 'મોહન', 'સોરઠીયા', '9601055555', '', '30-04-1969', 'Yes', 'AB+', 1, 3, 'Active', '', 'Arthik Committee', '', 0, 'No', 0);

INSERT INTO gallery VALUES (1, 'સ્નેહ મિલન', 'photo_1.png', 'Active');
INSERT INTO gallery VALUES (2, 'ઇનામ વિતરણ', 'photo_2.png', 'Active');
INSERT INTO gallery VALUES (3, 'જૂનો કાર્યક્રમ', 'photo_1.png', 'Inactive');
