package com.bravero.module.info.model;

public class NewsDetail {
}
