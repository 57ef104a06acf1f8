package com.lanvovel.idcard;
