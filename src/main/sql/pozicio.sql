CREATE TABLE IF NOT EXISTS Pozicio (
	GpsCode VARCHAR(4),
	GpsCars VARCHAR(10),
	GpsType VARCHAR(1),
	GpsPois VARCHAR(1),
	GpsDateTime VARCHAR(20),
	GpsDate DATE,
	GpsTime TIME,
	GpsLatitude DOUBLE,
	GpsLongitude DOUBLE,
	GpsSpeed DOUBLE
);
