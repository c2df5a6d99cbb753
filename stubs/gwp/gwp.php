<?php
// Stands in for the tracking server's gwp.php, which can't be had: it runs the POST body as one SQL statement
// on the local MariaDB database gwp, and answers 200 when it ran, else 500 with the database's error.
mysqli_report(MYSQLI_REPORT_OFF);
$db = new mysqli('localhost', 'gwp', 'gwp', 'gwp');
if ($db->connect_errno || !$db->query(file_get_contents('php://input'))) {
	http_response_code(500);
	echo $db->connect_error ?: $db->error;
}
