<!DOCTYPE html>
<title>Telco Net - Invoices</title>
<form id="pbform-928517797" action="https://www.billing.telco.example/WirelinePayments/hierDetail" method="post" target="_blank">
<button>Pay</button></form>
<a id="logout_button" href="/">Logout</a>
