-- Seed content of the bundled databases (questions.db, and the translation sources
-- thequestions.db, thequestions_v8.db, thequestions_v9.db read by the migrations). The build makes
-- each of them from this file with sqlite3. The tables are exactly those AppDatabase_Impl creates
-- (schema version 11). Texts are plain placeholders: English, and "[xx] " + English in every other
-- language column, so each of the 18 languages shows words.
PRAGMA user_version = 11;

CREATE TABLE `Topics` (`id` INTEGER NOT NULL, `name_en` TEXT, `name_ru` TEXT, `name_es` TEXT, `questionCount` INTEGER NOT NULL, `roman` TEXT, `completed` INTEGER NOT NULL, `name_de` TEXT, `name_fr` TEXT, `name_hu` TEXT, `name_it` TEXT, `name_ro` TEXT, `name_uk` TEXT, `name_zh` TEXT, `name_pt` TEXT, `name_bg` TEXT, `name_ar` TEXT, `name_cs` TEXT, `name_kk` TEXT, `name_sr` TEXT, `name_ja` TEXT, `name_ko` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `Questions` (`id` INTEGER NOT NULL, `idTopic` INTEGER NOT NULL, `question_ru` TEXT, `question_en` TEXT, `question_es` TEXT, `last_result` INTEGER NOT NULL, `question_de` TEXT, `question_fr` TEXT, `question_hu` TEXT, `question_it` TEXT, `question_ro` TEXT, `question_uk` TEXT, `question_zh` TEXT, `question_pt` TEXT, `question_bg` TEXT, `question_ar` TEXT, `question_cs` TEXT, `question_kk` TEXT, `question_sr` TEXT, `question_ja` TEXT, `question_ko` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `Answears` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `ans_en` TEXT, `ans_ru` TEXT, `ans_es` TEXT, `ans_de` TEXT, `ans_fr` TEXT, `ans_hu` TEXT, `ans_it` TEXT, `ans_ro` TEXT, `ans_uk` TEXT, `ans_zh` TEXT, `ans_pt` TEXT, `ans_bg` TEXT, `ans_ar` TEXT, `ans_cs` TEXT, `ans_kk` TEXT, `ans_sr` TEXT, `ans_ja` TEXT, `ans_ko` TEXT, `ansValue` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE `Results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_date` INTEGER NOT NULL, `topic_1` INTEGER NOT NULL, `topic_2` INTEGER NOT NULL, `topic_3` INTEGER NOT NULL, `topic_4` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `comment` TEXT);
CREATE TABLE `Person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personName` TEXT, `birthDate` INTEGER NOT NULL, `avatar` TEXT);
CREATE TABLE `FinishedTopics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `completed` INTEGER NOT NULL);
CREATE TABLE `LastAns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `ans` INTEGER NOT NULL);
CREATE TABLE `results_answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` INTEGER NOT NULL, `personId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `ansValue` INTEGER NOT NULL);

-- Four sections (ids 0 to 3: the app ends the checklist at id 3), eight questions each.
INSERT INTO Topics (id, roman, questionCount, completed, name_en) VALUES
    (0, 'I', 8, 0, 'Speech and language'),
    (1, 'II', 8, 0, 'Social contact'),
    (2, 'III', 8, 0, 'Sensory and cognitive awareness'),
    (3, 'IV', 8, 0, 'Health and behaviour');

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 32)
INSERT INTO Questions (id, idTopic, last_result, question_en)
SELECT i, (i - 1) / 8, -1,
       'Section ' || (SELECT roman FROM Topics WHERE id = (i - 1) / 8) || ', statement ' || ((i - 1) % 8 + 1) || ': the child shows this sign.'
FROM n;

-- Each section's own answer options, valued 0 to 3.
INSERT INTO Answears (id, topicId, ansValue, ans_en) VALUES
    (1, 0, 0, 'Not true'), (2, 0, 1, 'Somewhat true'), (3, 0, 2, 'Mostly true'), (4, 0, 3, 'Very true'),
    (5, 1, 0, 'Not descriptive'), (6, 1, 1, 'Somewhat descriptive'), (7, 1, 2, 'Mostly descriptive'), (8, 1, 3, 'Very descriptive'),
    (9, 2, 0, 'Never'), (10, 2, 1, 'Sometimes'), (11, 2, 2, 'Often'), (12, 2, 3, 'Always'),
    (13, 3, 0, 'Not a problem'), (14, 3, 1, 'Minor problem'), (15, 3, 2, 'Moderate problem'), (16, 3, 3, 'Serious problem');

UPDATE Topics SET
    name_ru = '[ru] ' || name_en,
    name_es = '[es] ' || name_en,
    name_de = '[de] ' || name_en,
    name_fr = '[fr] ' || name_en,
    name_hu = '[hu] ' || name_en,
    name_it = '[it] ' || name_en,
    name_ro = '[ro] ' || name_en,
    name_uk = '[uk] ' || name_en,
    name_zh = '[zh] ' || name_en,
    name_pt = '[pt] ' || name_en,
    name_bg = '[bg] ' || name_en,
    name_ar = '[ar] ' || name_en,
    name_cs = '[cs] ' || name_en,
    name_kk = '[kk] ' || name_en,
    name_sr = '[sr] ' || name_en,
    name_ja = '[ja] ' || name_en,
    name_ko = '[ko] ' || name_en;

UPDATE Questions SET
    question_ru = '[ru] ' || question_en,
    question_es = '[es] ' || question_en,
    question_de = '[de] ' || question_en,
    question_fr = '[fr] ' || question_en,
    question_hu = '[hu] ' || question_en,
    question_it = '[it] ' || question_en,
    question_ro = '[ro] ' || question_en,
    question_uk = '[uk] ' || question_en,
    question_zh = '[zh] ' || question_en,
    question_pt = '[pt] ' || question_en,
    question_bg = '[bg] ' || question_en,
    question_ar = '[ar] ' || question_en,
    question_cs = '[cs] ' || question_en,
    question_kk = '[kk] ' || question_en,
    question_sr = '[sr] ' || question_en,
    question_ja = '[ja] ' || question_en,
    question_ko = '[ko] ' || question_en;

UPDATE Answears SET
    ans_ru = '[ru] ' || ans_en,
    ans_es = '[es] ' || ans_en,
    ans_de = '[de] ' || ans_en,
    ans_fr = '[fr] ' || ans_en,
    ans_hu = '[hu] ' || ans_en,
    ans_it = '[it] ' || ans_en,
    ans_ro = '[ro] ' || ans_en,
    ans_uk = '[uk] ' || ans_en,
    ans_zh = '[zh] ' || ans_en,
    ans_pt = '[pt] ' || ans_en,
    ans_bg = '[bg] ' || ans_en,
    ans_ar = '[ar] ' || ans_en,
    ans_cs = '[cs] ' || ans_en,
    ans_kk = '[kk] ' || ans_en,
    ans_sr = '[sr] ' || ans_en,
    ans_ja = '[ja] ' || ans_en,
    ans_ko = '[ko] ' || ans_en;
