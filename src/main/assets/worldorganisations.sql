CREATE TABLE worldquiz (_id INTEGER PRIMARY KEY, question TEXT, optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT, correctAnswer TEXT);
CREATE TABLE unorg (_id INTEGER PRIMARY KEY, acronyms TEXT, agency TEXT, headquarters TEXT, head TEXT, country TEXT, established TEXT, description TEXT);
CREATE TABLE financialorg (_id INTEGER PRIMARY KEY, acronyms TEXT, agency TEXT, headquarters TEXT, head TEXT, country TEXT, established TEXT, description TEXT);
CREATE TABLE political (_id INTEGER PRIMARY KEY, acronyms TEXT, agency TEXT, headquarters TEXT, head TEXT, country TEXT, established TEXT, description TEXT);
CREATE TABLE sportsorg (_id INTEGER PRIMARY KEY, acronyms TEXT, agency TEXT, headquarters TEXT, head TEXT, country TEXT, established TEXT, description TEXT);
CREATE TABLE otherorg (_id INTEGER PRIMARY KEY, acronyms TEXT, agency TEXT, headquarters TEXT, head TEXT, country TEXT, established TEXT, description TEXT);
